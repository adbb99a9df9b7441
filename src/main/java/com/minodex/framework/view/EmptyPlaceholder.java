/*
 * Empty package-private class with no fields or methods.
 */
package com.minodex.framework.view;

class EmptyPlaceholder {
}
