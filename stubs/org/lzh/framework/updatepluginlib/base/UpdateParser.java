/* Stand-in for UpdatePlugin's UpdateParser (org.lzh.framework.updatepluginlib): the app turns the server's answer into an Update. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateParser {
    public abstract Update parse(String httpResponse) throws Exception;
}
