/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldelix.sportsmanager.adapter;

public class EmptyPlaceholder {}
