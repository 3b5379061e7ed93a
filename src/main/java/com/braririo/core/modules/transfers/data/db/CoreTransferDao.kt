/*
 * The class body is empty, so it holds no state and offers no operations.
 */
package com.braririo.core.modules.transfers.data.db

class CoreTransferDao {}
