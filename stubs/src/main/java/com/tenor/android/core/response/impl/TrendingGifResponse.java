// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a trending
// request, shaped like a search answer.
package com.tenor.android.core.response.impl;

public class TrendingGifResponse extends GifsResponse {
}
