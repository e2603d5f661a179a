package com.abc.futebol.util;

/**
 * Date helper held by the news and video adapters; they format dates with StringUtils.splitDate.
 */
public class NewsDateConverter {
}
