// Stand-in for the kefu-easeui library (not rebuilt): a big expression; the stand-in input menu offers none.
package com.hyphenate.helpdesk.easeui.emojicon;

public class Emojicon {
}
