// Stand-in for ButterKnife 7's butterknife.Bind annotation (ButterKnife 8.8.1 no longer has it):
// marks a field bound to the view(s) with these ids.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
