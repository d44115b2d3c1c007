// Stand-in for icepick's State annotation (frankiesardo/icepick, not served here): marks a field
// whose value the class's generated $$Icepick injector saves to and restores from a Bundle.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
