package com.cyratia.media.utils.tools.fragment_back_listen;

/**
 * 需要处理返回键的 Fragment
 */
public interface FragmentBackHandler {
    /** @return true 表示已处理 */
    boolean onBackPressed();
}
