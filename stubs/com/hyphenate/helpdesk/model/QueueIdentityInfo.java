// Stand-in for the Hyphenate kefu SDK (not rebuilt): extra content a message may carry; the app only declares it.
package com.hyphenate.helpdesk.model;

public class QueueIdentityInfo {
}
