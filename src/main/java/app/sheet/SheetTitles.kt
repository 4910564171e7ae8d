package app.sheet

// The sheet titles and close action under the names the giveaway sheet uses: they are the
// sheet headers of app.address.form (a text header or an image header) and its CloseAction.
typealias SheetTitle = app.address.form.BaseContent
typealias TextTitle = app.address.form.TextContent
typealias ImageTitle = app.address.form.UrlContent
typealias CloseAction = app.address.form.CloseAction
