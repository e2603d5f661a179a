/*
 * Stand-in for the maker's banner module (com.commericalmeritum, outside code): opens the target of
 * a banner that was tapped.
 */
package com.commericalmeritum;

import com.commericalmeritum.pojo.Banner;

public interface OpenWeb {
    void openLink(Banner banner);
}
