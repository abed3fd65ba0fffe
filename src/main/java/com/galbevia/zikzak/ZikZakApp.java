/*
 * Declares an empty final class with no fields or methods.
 */
package com.galbevia.zikzak;

public final class ZikZakApp
{
}
