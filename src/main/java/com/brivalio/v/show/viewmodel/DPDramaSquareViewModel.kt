/*
 * A view model with nothing beyond BaseViewModel.
 */
package com.brivalio.v.show.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class DPDramaSquareViewModel : BaseViewModel()
