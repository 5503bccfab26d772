/*
 * Holds per-key value lists in nodes linked into a ring with a keyless sentinel, alongside a hash
 * map from key to node. toString walks the ring forward from the sentinel, printing each key with
 * its value count.
 */
package app.collect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Multimap whose keys are kept in a circular doubly linked list anchored at {@code header}.
 */
public final class LinkedMultimap<K, V> {

    public static final class Node<K, V> {
        public Node<K, V> forw, back;

        public final K key;
        public ArrayList<V> values;

        /**
         * A new node links to itself in both directions, so the sentinel alone forms an empty
         * ring.
         */
        public Node(Integer _k) {
            key = (K)_k;
            back = this;
            forw = back;
        }
    }

    public final Node<K, V> header = new Node(null);
    public final HashMap<K, Node<K, V>> nodesByKey = new HashMap<>();

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LinkedMultimap( ");

        Node<K, V> curNode = header.forw;
        // Stops on returning to the sentinel, so an empty ring prints "LinkedMultimap(  )".
        while (!Objects.equals(curNode, header)) {
            sb.append('{');
            sb.append(curNode.key);
            sb.append(':');
            sb.append((curNode.values != null) ? curNode.values.size() : 0);
            sb.append('}');
            curNode = curNode.forw;

            if (!Objects.equals(curNode, header))
                sb.append(", ");
        }

        sb.append(" )");
        String str = sb.toString();
        return str;
    }
}
