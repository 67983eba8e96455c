// Stand-in for a type of the ad SDK's shell (com.elririx.feed.ckf holds the SDK's public classes;
// this one is missing from the tree and no registry serves the SDK): the colour theme of the
// action bar on the ad's landing page.
package com.elririx.feed.ckf;

public enum ActionBarColorTheme {
    ACTION_BAR_WHITE_THEME
}
