/*
 * Receives an o1.Result through onResult and identifies itself by getKey.
 */
package app.events;

import o1.Result;

public interface ResultListener{
    public void onResult(Result result);
    public String getKey();
}
