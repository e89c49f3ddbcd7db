/*
 * Holds no fields or behaviour; its only member is an empty public constructor.
 */
package com.common.operator.ui;

class QueryOperatorActivityHolder
{

    public QueryOperatorActivityHolder()
    {
    }
}
