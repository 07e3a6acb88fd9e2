// Stand-in for CircleDialog 2.x (not served): the dialog settings a ConfigDialog may change.
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** The window animation style, 0 for the default. */
    public int animStyle;
}
