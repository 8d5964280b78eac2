// Stand-in for ExpandableTextView's StatusType (com.ctetin.expandabletextviewlibrary, not served on Maven Central): only the members the app calls.
package com.ctetin.expandabletextviewlibrary.app;

/** Whether a tap expanded or collapsed the text. */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
