/*
 * Declares a single start notification for a host of the comparison screen.
 */
package com.bravotor.bf3w;

public interface BF3WComparisonCallback
{
    public void onComparisonFragmentStart();
}
