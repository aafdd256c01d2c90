// Stand-in for the JsBridge library's DefaultHandler: the handler for page messages that name no
// handler. The app never receives such messages, so it holds no behaviour.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler {
}
