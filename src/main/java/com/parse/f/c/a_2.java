/*
 * Multi-valued parameter map built on a TreeMap from each key to a sorted set of string values, so
 * keys and values come out sorted and duplicate values collapse. Values are added one at a time,
 * with optional encoding through c_2.a. They are read back as the first value, with optional
 * decoding through c_2.b, and rendered as key=value pairs joined with &. The Map methods return
 * the inner sets and views directly, so changes made through them alter this map.
 */
package com.parse.f.c;

import com.parse.f.c_2;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class a_2
    implements Serializable, Map
{
    /**
     * A key can map to an empty set when it was added with a null value.
     */
    private TreeMap a = new TreeMap();

    public a_2()
    {
    }

    /**
     * Returns the smallest value in sort order; for example, {"b","a"} gives "a". A missing key or
     * an empty set gives null.
     */
    public String a(Object key, boolean decode)
    {
        SortedSet values = (SortedSet)this.a.get(key);
        String str;
        if ((values != null) && (!values.isEmpty()))
        {
            str = (String)values.first();
            if (decode)
                str = c_2.b(str);
        }
        else
        {
            str = null;
        }
        return str;
    }

    /**
     * Formats the first value as key="value", for example a="1", using the key as given. It
     * returns null when there is no value.
     */
    public String a(String key)
    {
        String value = b(key);
        if (value == null)
            return null;
        return key + "=\"" + value + "\"";
    }

    public String a(String key, String value)
    {
        return a(key, value, false);
    }

    /**
     * With encode set, both the lookup and the insertion use the encoded key. A null value still
     * creates an empty set for the key. The return value is the stored form of the value, which
     * may be encoded.
     */
    public String a(String key, String value, boolean encode)
    {
        SortedSet values = (SortedSet)this.a.get(encode ? c_2.a(key) : key);
        if (values == null)
        {
            values = new TreeSet();
            TreeMap map = this.a;
            if (encode)
                key = c_2.a(key);
            map.put(key, values);
        }
        if (value != null)
        {
            if (encode)
                value = c_2.a(value);
            values.add(value);
        }
        return value;
    }

    public SortedSet a(Object key)
    {
        return (SortedSet)this.a.get(key);
    }

    public SortedSet a(String key, SortedSet values)
    {
        return (SortedSet)this.a.put(key, values);
    }

    /**
     * With encode, the values are copied one at a time under the encoded key instead of storing
     * the given set, so an empty set leaves no entry. Without encode, the set is stored as it is
     * and the previous set is returned.
     */
    public SortedSet a(String key, SortedSet values, boolean encode)
    {
        SortedSet result;
        if (encode)
        {
            // re-add every value so that key and values get encoded
            d(key);
            Iterator iterator = values.iterator();
            while (iterator.hasNext())
                a(key, (String)iterator.next(), true);
            result = a((Object)key);
        }
        else
        {
            result = (SortedSet)this.a.put(key, values);
        }
        return result;
    }

    /**
     * With encode, each key's set goes through the encoding put. Otherwise the entries are copied
     * into the TreeMap unchanged.
     */
    public void a(Map map, boolean encode)
    {
        if (encode)
        {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = (String)iterator.next();
                a(key, (SortedSet)map.get(key), true);
            }
        }
        else
        {
            this.a.putAll(map);
        }
    }

    /**
     * Reads alternating key and value entries, and with an odd length the last key is ignored. For
     * {"a","1","b"}, i=0 adds a=1, then the check 2 < 2 fails.
     */
    public void a(String[] keyValuePairs, boolean encode)
    {
        int i = 0;
        while (i < -1 + keyValuePairs.length)
        {
            a(keyValuePairs[i], keyValuePairs[(i + 1)], encode);
            i += 2;
        }
    }

    public String b(Object key)
    {
        return a(key, false);
    }

    /**
     * Encodes the key, then emits one pair per value in sorted order, appending the values as
     * stored. An encoded key k with {"1","2"} gives "k=1&k=2", and a missing key gives "k=".
     */
    public String c(Object key)
    {
        StringBuilder builder = new StringBuilder();
        String encodedKey = c_2.a((String)key);
        Set values = (Set)this.a.get(encodedKey);
        String result;
        if (values == null)
        {
            result = encodedKey + "=";
        }
        else
        {
            Iterator iterator = values.iterator();
            while (iterator.hasNext())
            {
                builder.append(encodedKey + "=" + (String)iterator.next());
                if (iterator.hasNext())
                    builder.append("&");
            }
            result = builder.toString();
        }
        return result;
    }

    @Override
    public void clear()
    {
        this.a.clear();
    }

    @Override
    public boolean containsKey(Object key)
    {
        return this.a.containsKey(key);
    }

    /**
     * Looks for one string inside any key's set, not for a whole set.
     */
    @Override
    public boolean containsValue(Object value)
    {
        Iterator iterator = this.a.values().iterator();
        while (iterator.hasNext())
        {
            if (((Set)iterator.next()).contains(value))
                return true;
        }
        return false;
    }

    public SortedSet d(Object key)
    {
        return (SortedSet)this.a.remove(key);
    }

    @Override
    public Set entrySet()
    {
        return this.a.entrySet();
    }

    /**
     * Returns the whole set for the key, not a single string.
     */
    @Override
    public Object get(Object key)
    {
        return a(key);
    }

    @Override
    public boolean isEmpty()
    {
        return this.a.isEmpty();
    }

    @Override
    public Set keySet()
    {
        return this.a.keySet();
    }

    /**
     * The key must be a String and the value a SortedSet; anything else throws ClassCastException.
     */
    @Override
    public Object put(Object key, Object values)
    {
        return a((String)key, (SortedSet)values);
    }

    /**
     * Copies entries without encoding, as a(map, false) does.
     */
    @Override
    public void putAll(Map map)
    {
        this.a.putAll(map);
    }

    @Override
    public Object remove(Object key)
    {
        return d(key);
    }

    /**
     * Counts values, not keys: a->{1,2} and b->{3} give 3. A key with an empty set adds 0, so size
     * can be 0 while isEmpty is false.
     */
    @Override
    public int size()
    {
        Iterator iterator = this.a.keySet().iterator();
        int i = 0;
        while (iterator.hasNext())
        {
            String key = (String)iterator.next();
            i += ((SortedSet)this.a.get(key)).size();
        }
        return i;
    }

    @Override
    public Collection values()
    {
        return this.a.values();
    }
}
