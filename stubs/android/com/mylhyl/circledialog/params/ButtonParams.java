// Stand-in for CircleDialog 2.x (not served): the button settings a ConfigButton may change.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor = 0xFF007AFF;
}
