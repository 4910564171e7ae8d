// Stands for Google Tag Manager's CustomTagProvider under its minified name W8.a_2 (a tag class that GTM
// loads by name and calls with the tag's parameters). Tag Manager is not served; the project's own
// readable form of that interface is app.measurement2.Function3, which the built GTM tags implement.
package W8

typealias a_2 = app.measurement2.Function3
