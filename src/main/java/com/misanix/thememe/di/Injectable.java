/*
 * Empty marker interface: implementing it adds no methods to write.
 */
package com.misanix.thememe.di;

public interface Injectable {
}
