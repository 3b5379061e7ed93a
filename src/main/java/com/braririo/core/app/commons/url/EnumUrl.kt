/*
 * Marker interface with no members; CoreUrls implements it.
 */
package com.braririo.core.app.commons.url

interface EnumUrl
