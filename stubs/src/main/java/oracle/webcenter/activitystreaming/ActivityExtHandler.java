// Stand-in for oracle.webcenter.activitystreaming.ActivityExtHandler: a service's hook that narrows an
// activity query to what the user may see.
package oracle.webcenter.activitystreaming;

public interface ActivityExtHandler {
  QueryOptions processQueryOptions(QueryOptions queryOptions) throws ActivityException;
}
