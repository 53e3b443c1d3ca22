/*
 * Declares an empty package-private class with no members.
 */
package app.browser.tools;

class EmptyStub {
}
