/*
 * The three states a Resource can carry: success, error and loading.
 */
package com.misanix.meme.data.resource;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
