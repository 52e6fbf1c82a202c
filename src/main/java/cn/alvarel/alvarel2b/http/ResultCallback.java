/*
 * Receives the outcome of an ApiClient request; each handler forwards status code, headers and raw
 * body unchanged.
 */
package cn.alvarel.alvarel2b.http;

import org.apache.http.Header;

public abstract class ResultCallback {
      public abstract void onSuccess(int statusCode, Header[] headers, byte[] result) ;
      public abstract void onFailure(int statusCode, Header[] headers, byte[] result, Throwable error);
}
