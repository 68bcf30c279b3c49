/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanvedor.earn.status.Model.Term_Condition;

public class MmofFull {
}
