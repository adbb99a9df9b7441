/*
 * Maps one integer position to another; implementers define the rule.
 */
package com.minodex.framework.view;

public interface PositionMapper {
    int map(int originPosition);
}
