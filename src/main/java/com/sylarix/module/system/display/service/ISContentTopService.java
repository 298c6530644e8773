/*
 * Service contract for content-top features; it declares no methods.
 */
package com.sylarix.module.system.display.service;

public interface ISContentTopService {
}
