// Stand-in for the kefu-easeui library (not rebuilt): custom chat rows; MessageList draws its own rows and takes none.
package com.hyphenate.helpdesk.easeui.provider;

public interface CustomChatRowProvider {
}
