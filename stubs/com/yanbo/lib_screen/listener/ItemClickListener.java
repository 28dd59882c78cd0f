/* Stand-in for lib_screen (com.yanbo.lib_screen, not on Maven Central): a tap on a device row. */
package com.yanbo.lib_screen.listener;

public interface ItemClickListener {
    void onItemAction(int position, Object obj);
}
