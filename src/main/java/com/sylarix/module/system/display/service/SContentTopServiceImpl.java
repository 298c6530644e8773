/*
 * Implementation of ISContentTopService; since the interface declares nothing, this class has no
 * members.
 */
package com.sylarix.module.system.display.service;

public class SContentTopServiceImpl implements ISContentTopService {
}
