// Stand-in for the JPush IM SDK class com.google.gson.jpush.a.a (its repackaged gson @Expose).
package com.google.gson.jpush.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a {
}
