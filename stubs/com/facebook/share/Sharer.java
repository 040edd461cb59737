// Stand-in for the Facebook SDK (a social and ad service), whose modules do not resolve here.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
