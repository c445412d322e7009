/*
 * Holds an ordered list of varbinds, encoded together as one BER SEQUENCE. decode reads the
 * sequence header, then keeps decoding varbinds until the header's content length is used up,
 * appending each one to the list. encode writes the varbinds from last to first, then the header
 * with their summed length. equals compares position by position, while equalsInContent ignores
 * order.
 */
package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class SnmpVarBinds extends Asn1Object {

    /**
     * Each element is cast to SnmpVarBind when read. decode appends here without clearing earlier
     * entries, so decoding twice into one object accumulates varbinds.
     */
    protected ArrayList _vblist = new ArrayList() ;

    public SnmpVarBinds() {
        super(Asn1Type.SEQUENCE) ;
    }

    public SnmpVarBinds(DataInputStream is) throws IOException, Asn1Exception {
        super(Asn1Type.SEQUENCE) ;
        decode(is) ;
    }

    public Object clone() {
        try {
            SnmpVarBinds copy = (SnmpVarBinds)super.clone() ;

            // ArrayList.clone is shallow, so the copy gets its own list but shares the SnmpVarBind
            // objects with the original.
            copy._vblist = (ArrayList)_vblist.clone() ;

            return copy ;
        } catch (Exception e) {
            e.printStackTrace() ;
        }

        return null ;
    }

    public int decode(DataInputStream is) throws IOException, Asn1Exception {
        int length = super.decode(is) ;

        // _berl holds the content length read by super.decode. Example: with 30 content bytes and
        // varbinds of 14 and 16 bytes, vlen goes 30, 16, 0, and the loop stops after two varbinds.
        int vlen = _berl ;
        SnmpVarBind varbind = null ;
        int nbytes = 0 ;

        while (vlen > 0) {
            varbind = new SnmpVarBind() ;
            nbytes = varbind.decode(is) ;
            length += nbytes ;
            vlen -= nbytes ;
            _vblist.add(varbind) ;
        }

        return length ;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception {
        int length = 0 ;

        if (_vblist.size() == 0)
            throw new Asn1Exception(SnmpVarBinds.class.getName() + ".noVBs") ;

        // Walks from the last index to the first, the reverse of list order. The summed bytes
        // become _berl for the header written after.
        for (int i = (_vblist.size() - 1) ; i >= 0 ; i--) {
            SnmpVarBind var = (SnmpVarBind)_vblist.get(i) ;
            length += var.encode(os) ;
        }

        _berl = length ;

        length += super.encode(os) ;

        return length ;
    }

    public void add(SnmpVarBind var) {
        _vblist.add(var) ;
    }

    public SnmpVarBind get(int index) {
        // Out-of-range indexes, including negative ones, give null instead of throwing.
        if ((index < 0) || (index >= _vblist.size()))
            return null ;

        return (SnmpVarBind)_vblist.get(index) ;
    }

    public int getNumVarbinds() {
        return _vblist.size() ;
    }

    public String toString() {
        Iterator iter = _vblist.iterator() ;
        StringBuffer strbuf = new StringBuffer() ;

        // The first item is appended bare and each later one after a newline, so there is no
        // trailing newline. An empty list gives an empty string.
        if (iter.hasNext()) {
            SnmpVarBind var = (SnmpVarBind)iter.next() ;
            strbuf.append(var.toString()) ;
        }

        while (iter.hasNext()) {
            SnmpVarBind var = (SnmpVarBind)iter.next() ;
            strbuf.append("\n" + var.toString()) ;
        }

        return strbuf.toString() ;
    }

    /**
     * Check for equality; checks object order
     * 
     * @param object The object to check
     * @return <code>true</code> if the Objects are equal; <code>false</code> otherwise.
     */
    public boolean equals(Object object) {
        boolean equalityResults = true;

        if (getClass().equals(object.getClass())) {
            SnmpVarBinds otherVarBinds = (SnmpVarBinds)object;

            // Different counts fail at once. Otherwise the loop stops at the first position whose
            // varbinds differ.
            if (otherVarBinds.getNumVarbinds() != _vblist.size()) {
                equalityResults = false;
            } else {
                int i = 0;
                int size = _vblist.size();

                while ((i < size) && equalityResults) {
                    SnmpVarBind varBind = (SnmpVarBind)_vblist.get(i);
                    SnmpVarBind otherVarBind = otherVarBinds.get(i);

                    equalityResults = varBind.equals(otherVarBind);

                    i++;
                }
            }
        } else {
            equalityResults = false;
        }

        return equalityResults;
    }

    /**
     * Check the contents for equality; ignores order.
     * 
     * @param otherVarBinds The varbinds to check
     * @return <code>true</code> if the Objects are equal; <code>false</code> otherwise.
     */
    public boolean equalsInContent(SnmpVarBinds otherVarBinds) {
        boolean equalityResults = true;

        // For each varbind here, the whole other list is searched for an equal one. Matches are
        // not consumed, so duplicates are not counted: lists [A, A] and [A, B] compare equal. The
        // cost grows with the square of the size.
        if (otherVarBinds.getNumVarbinds() != _vblist.size()) {
            equalityResults = false;
        } else {
            int i = 0;
            int j;
            int size = _vblist.size();
            boolean foundMatch;

            while ((i < size) && equalityResults) {
                SnmpVarBind varBind = (SnmpVarBind)_vblist.get(i);

                foundMatch = false;
                j = 0;

                while ((j < size) && !foundMatch) {
                    SnmpVarBind otherVarBind = otherVarBinds.get(j);

                    foundMatch = varBind.equals(otherVarBind);

                    j++;
                }

                if (!foundMatch) {
                    equalityResults = false;
                }

                i++;
            }            
        }

        return equalityResults;
    }
}
