// Stand-in for the hidden Android platform interface com.android.internal.util.Predicate, which Fresco 1.3 calls.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
