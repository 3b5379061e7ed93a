/*
 * Memberless marker interface that restricts the commonProfile and updateCurrency fragment
 * extensions.
 */
package com.braririo.core.modules.user.presenter

interface CommonProfileImpl
