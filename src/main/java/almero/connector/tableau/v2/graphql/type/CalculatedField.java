package almero.connector.tableau.v2.graphql.type;

import com.apollographql.apollo3.api.ObjectType;

import java.util.Arrays;

/**
 * Implements Field, so the FieldFields fragment and its CalculatedField inline fragment both match it.
 */
public class CalculatedField {
  public static ObjectType type = new ObjectType.Builder("CalculatedField").interfaces(Arrays.asList(Field.type)).build();
}
