/*
 * Declares a package-private class that has no members at all.
 */
package com.galbevia.zikzak.utils;

class EmptyPlaceholder {

}
