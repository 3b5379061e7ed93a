/*
 * A Timber debug tree that extends the default class tag with the method name and line number,
 * giving "[C:Foo] [M:bar] [L:42]".
 */
package com.braririo.core.app.commons.logger

import timber.log.Timber

class CustomLogTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format("[C:%s] [M:%s] [L:%s]", super.createStackElementTag(element), element.methodName, element.lineNumber)
    }
}
