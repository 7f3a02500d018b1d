// Stand-in for XUpdate's IUpdateParser (com.xuexiang.xupdate), not served by the registry: turns the
// text of the update file into an UpdateEntity (null or hasUpdate false: no newer version).
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
