// Stand-in for icepick's Bundler (frankiesardo/icepick, not served here): the type of the custom
// value writers the generated $$Icepick classes keep in their BUNDLERS map. No caller registers one.
package icepick;

public interface Bundler<T> {
}
