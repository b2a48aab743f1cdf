// Stand-in for Hyphenate's EMCmdMessageBody (not served): body of a command message. The code
// only casts to it; no command message is made in this process.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
}
