// Stand-in for the Umeng social-share SDK, which no registry serves: only what this app calls.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
