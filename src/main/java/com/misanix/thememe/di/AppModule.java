/*
 * Empty module; each component build passes one instance to the database factory.
 */
package com.misanix.thememe.di;

public final class AppModule {
}
