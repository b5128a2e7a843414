/*
 * Events that the list, details and compare-dialog fragments report to their host activity, which
 * decides how to show the result.
 */
package com.bravotor.bf3w;

public interface BF3WCallbackInterface 
{
    public void onListFragmentStart();
    public void onDetailsFragmentStart();
 
    public void onListFragmentItemClick(String name);
    public void onWeaponTypeSelected(String type);
    public void onCompareClick(String currentType);
    public void onCompareItemSelected(String string);
}
