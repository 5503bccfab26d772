package app.ui2

/** The name the view models extend; ViewModelBase is the same class. */
typealias BaseViewModel = ViewModelBase
