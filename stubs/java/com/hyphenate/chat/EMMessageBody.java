// Stand-in for Hyphenate's EMMessageBody (not served): base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
